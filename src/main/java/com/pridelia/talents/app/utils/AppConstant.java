/*
 * Shared string constants: upload subfolder names and values stored in the database for IDP type
 * and category columns.
 */
package com.pridelia.talents.app.utils;

public class AppConstant {

    /* upload folder names */
    public static final String IDP_ASSESSMENT_UPLOAD_PATH = "assessment";

    public static final String EPP_UPLOAD_PATH = "epp";

    /* DB value */
    public static final String DB_IDP_TYPE_INTERNAL = "INTERNAL";

    public static final String DB_IDP_TYPE_EKSTERNAL = "EKSTERNAL";

    public static final String DB_IDP_CATEGORY_QUADRANT = "Quadrant";

    public static final String DB_IDP_CATEGORY_PERFORMANCE = "Performance";
}
