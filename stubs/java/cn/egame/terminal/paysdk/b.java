package cn.egame.terminal.paysdk;

/**
 * Stand-in for China Telecom Egame's pay listener: a(String) cancelled, a(String, int) failed,
 * b(String) paid.
 */
public interface b {
	void a(String data);

	void a(String data, int code);

	void b(String data);
}
