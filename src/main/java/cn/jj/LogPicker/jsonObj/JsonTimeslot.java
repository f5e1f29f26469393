/*
 * Wraps a single long timestamp, set by the only constructor and changeable through the setter.
 */
package cn.jj.LogPicker.jsonObj;

public class JsonTimeslot {

	long timeslot;//  	Long	记录时间戳

	public long getTimeslot() {
		return timeslot;
	}

	public void setTimeslot(long timeslot) {
		this.timeslot = timeslot;
	}

	public JsonTimeslot(long timeslot) {
		
		this.timeslot = timeslot;
	}
	}
