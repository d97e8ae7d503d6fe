/*
 * OK handler for the survey completion dialog. It closes the helper's host.dialog, while the
 * AlertDialog that was clicked closes itself on a positive button click.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class SurveyOkListener implements DialogInterface.OnClickListener {
    final SurveyDialogHelper host;

    SurveyOkListener(SurveyDialogHelper surveyDialogHelper) {
        host = surveyDialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        host.host.dialog.dismiss();
    }
}
