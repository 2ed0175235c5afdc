/*
 * Unchecked exception carrying a message and numeric code; wrapping another throwable sets code 0
 * and an empty message, and toString appends both fields.
 */
package app.network2;

public class ApiException extends RuntimeException {

	public ApiException(String msg, int code) {
		super(msg);
		this.msg = msg;
this.code = code;
	}

	public ApiException(Throwable e) {
		super(e);
		code = 0;
		msg = "";
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int i) {
		code = i;
	}

	public void setMsg(String s) {
		msg = s;
	}

	@Override
public String toString() {
		return super.toString() + ", msg=" + msg + ", code=" + code;
	}

	private String msg;
private int code;

}
