package com.pridelia.talents.app.controllers.api.uploadFile;

public class IdpAssessmentBatchConfiguration {

}
