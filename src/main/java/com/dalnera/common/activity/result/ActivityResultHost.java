package com.dalnera.common.activity.result;

public interface ActivityResultHost {
}
