package com.zalvafen.video.hsyl.view;

import android.graphics.drawable.Drawable;

/**
 * Holds title, message, tip and icon for one dialog entry; only title and message have getters.
 */
public class DialogItem {

	private String title;
	private String message;
	private String tip;
	private Drawable icon;
	final ShareDialogHelper controller;

	/**
	 * Title, message, tip and icon all stay null until set.
	 */
	public DialogItem(ShareDialogHelper controller) {
		this.controller = controller;
	}

	public DialogItem(ShareDialogHelper controller, String title) {
		this.controller = controller;
		this.title = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param tip
	 *            the tip to set
	 */
	public void setTip(String tip) {
		this.tip = tip;
	}

}
