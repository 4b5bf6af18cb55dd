package com.zalvafen.video.hsyl.log;

/**
 * Error of a server call or of parsing its reply. The code is the server's "code" field, or one of
 * the client codes: 926 no network, 5900-5907 reply checks of ResponseParser.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Code given when the device has no network or the server can't be reached. */
	public static final int NO_NETWORK = 926;

	private final int code;

	public ApiException(int code) {
		super("error code " + code);
		this.code = code;
	}

	public ApiException(String msg, int code) {
		super(msg);
		this.code = code;
	}

	public ApiException(String msg) {
		super(msg);
		this.code = -1;
	}

	public ApiException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		this.code = -1;
	}

	public int getCode() {
		return code;
	}
}
