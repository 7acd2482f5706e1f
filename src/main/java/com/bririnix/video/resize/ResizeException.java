/*
 * Base exception for failed resizes; CodecInitException extends it.
 */
package com.bririnix.video.resize;

import com.dalnera.common.util.StringUtils;

public class ResizeException extends Exception {
    public ResizeException() {
    }

    public ResizeException(String detailMessage) {
        super(detailMessage);
    }

    public ResizeException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    /**
     * With a cause, the cause's simple class name and message are appended, e.g. "Failed to resize
     * video:[IOException:closed]".
     */
    @Override
    public String getMessage() {
        Throwable cause = getCause();
        if (cause == null) return super.getMessage();
        return StringUtils.formatString(super.getMessage() + ":[%s:%s]",
                new Object[]{cause.getClass().getSimpleName(), cause.getMessage()});
    }
}
