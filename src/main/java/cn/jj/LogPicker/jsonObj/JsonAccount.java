/*
 * A one-field bean whose getter lets account records serialize as {"account":"player1"}.
 */
package cn.jj.LogPicker.jsonObj;

public class JsonAccount {

	String account;//	String	账号

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public JsonAccount(String account) {
		this.account = account;
	}
}
