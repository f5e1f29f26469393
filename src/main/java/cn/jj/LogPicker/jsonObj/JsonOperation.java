/*
 * Records one user operation: its name, X, Y and Z screen coordinates and a timestamp. It has no
 * @JSONField annotations, so any JSON keys follow the getter names, such as "screen_x" and
 * "timeslot".
 */
package cn.jj.LogPicker.jsonObj;

public class JsonOperation {


	
	String operation ;//String	操作
	float screen_x ;//Float		屏幕X坐标
	float screen_y ;//Float		屏幕Y坐标
	float screen_z ;//Float		屏幕Z坐标
	long timeslot ;//	Long	记录时间戳
	 
	public String getOperation() {
		return operation;
	}
	public float getScreen_x() {
		return screen_x;
	}
	public float getScreen_y() {
		return screen_y;
	}
	public float getScreen_z() {
		return screen_z;
	}
	public long getTimeslot() {
		return timeslot;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public void setScreen_x(float screen_x) {
		this.screen_x = screen_x;
	}
	public void setScreen_y(float screen_y) {
		this.screen_y = screen_y;
	}
	public void setScreen_z(float screen_z) {
		this.screen_z = screen_z;
	}
	public void setTimeslot(long timeslot) {
		this.timeslot = timeslot;
	}
	
	/**
	 * This is the only constructor, so every instance starts with all five values supplied by the
	 * caller.
	 */
	public JsonOperation(String operation, float screen_x, float screen_y, float screen_z, long timeslot) {
		this.operation = operation;
		this.screen_x = screen_x;
		this.screen_y = screen_y;
		this.screen_z = screen_z;
		this.timeslot = timeslot;
	}


	
}
