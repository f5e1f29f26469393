package cn.egame.terminal.paysdk;

/**
 * Stand-in for China Telecom Egame's pay listener.
 */
public interface EgamePayListener {
	void payCancel(String data);

	void payFailed(String data, int code);

	void paySuccess(String data);
}
