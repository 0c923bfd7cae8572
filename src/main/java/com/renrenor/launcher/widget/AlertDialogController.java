/*
 * A plain holder; nothing here shows or dismisses the dialog.
 */
package com.renrenor.launcher.widget;

import android.app.Dialog;

/**
 * Holds the dialog a preference row may open, so the row can close it when it leaves the window.
 */
public class AlertDialogController {
    public Dialog alertDialog;
}
