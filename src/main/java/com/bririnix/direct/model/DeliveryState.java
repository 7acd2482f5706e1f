// SHELL
package com.bririnix.direct.model;

public enum DeliveryState {
    UPLOADED, UPLOADING, UPLOAD_FAILED, WILL_NOT_UPLOAD, READY_TO_UPLOAD
}
