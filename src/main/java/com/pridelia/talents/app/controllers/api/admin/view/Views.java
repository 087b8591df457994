/*
 * Empty marker interfaces naming two view levels, where Detail extends Find.
 */
package com.pridelia.talents.app.controllers.api.admin.view;

public interface Views {
    interface Find {}
    interface Detail extends Find {}
}
