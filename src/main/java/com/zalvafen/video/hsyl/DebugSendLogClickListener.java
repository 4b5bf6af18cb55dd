/*
 * Sends a chosen range of DebugInfoActivity log rows, or all of them, through an Android share
 * chooser. It checks the inputs, lets logAdapter.formatRow build the report into reportText, and
 * puts the description the user typed into the subject.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DebugSendLogClickListener
    implements android.view.View.OnClickListener
{

    DebugSendLogClickListener(DebugInfoActivity debuginfoactivity)
    {
        super();
        activity = debuginfoactivity;
    }

    public void onClick(View view)
    {
        int startLine;
        int endLine;
        if(activity.selectAllBox.isChecked())
        {
            if(activity.errInfoInput.getText().length() == 0)
            {
                ShareDialogHelper dialogHelper = new ShareDialogHelper(activity);
                dialogHelper.showToast(activity.getResources().getString(R.string.issue_discrption_not_empty), Toast.LENGTH_SHORT);
                return;
            }
            // With select all, both bounds are 0, so the count check below always passes and
            // formatRow gets the full-log flag instead.
            startLine = 0;
            endLine = 0;
        } else
        {
            if(activity.startPointInput.getText().length() == 0 || activity.endPointInput.getText().length() == 0 || activity.errInfoInput.getText().length() == 0)
            {
                ShareDialogHelper dialogHelper = new ShareDialogHelper(activity);
                dialogHelper.showToast(activity.getResources().getString(R.string.issue_discrption_line_not_empty), Toast.LENGTH_SHORT);
                return;
            }
            startLine = Integer.parseInt(activity.startPointInput.getText().toString());
            endLine = Integer.parseInt(activity.endPointInput.getText().toString());
        }
        // Only the end bound is checked against the row count: with 50 rows, an end of 60 is
        // refused with a toast.
        if(activity.logAdapter.getCount() < endLine)
        {
            ShareDialogHelper dialogHelper = new ShareDialogHelper(activity);
            dialogHelper.showToast(activity.getResources().getString(R.string.line_bigmore_currentline), Toast.LENGTH_SHORT);
            return;
        }
        activity.reportText = activity.logAdapter.formatRow(startLine, endLine, activity.selectAllBox.isChecked());
        // An empty report returns without a message and leaves the panel visible.
        if(activity.reportText.length() == 0)
            return;
        // The panel is hidden before the chooser opens.
        activity.sendingPanel.setVisibility(View.INVISIBLE);
        String description = activity.errInfoInput.getText().toString();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The report goes in EXTRA_TEXT with a generic binary type, so the chooser lists apps that
        // accept ACTION_SEND for that type.
        intent.setType("application/octet-stream");
        intent.putExtra("android.intent.extra.TEXT", activity.reportText);
        intent.putExtra("android.intent.extra.SUBJECT", description);
        Intent chooser = Intent.createChooser(intent, "TV189Live Client Log Mail");
        activity.startActivity(chooser);
    }

    final DebugInfoActivity activity;
}
