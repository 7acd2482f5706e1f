package com.dalnera.common.shake;

public class ShakeDialogDismissListener {
}
