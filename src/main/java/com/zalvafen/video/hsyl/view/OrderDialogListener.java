/*
 * Callbacks for order-dialog buttons. Each receives the dialog, so the implementer decides whether
 * and when to dismiss it.
 */
package com.zalvafen.video.hsyl.view;

import android.app.Dialog;
import android.view.View;

public interface OrderDialogListener {
	public void btnCloseClickListener(Dialog dialog, View view);

	public void btnOKOnClickListener(Dialog dialog, View view);

	public void btnOKOrderOnClickListener(Dialog dialog, View view);
}
