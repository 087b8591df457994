package com.pridelia.talents.app.utils;

/**
 * A CustomMessage that also hands on the device ids to notify of the request.
 */
public class CustomMessageTest extends CustomMessage {
	/**
	 * A single String, kept exactly as the caller gave it.
	 */
	private String listDevice;

	public CustomMessageTest(String message, boolean error, String listDevice) {
		super(message, error);
		this.listDevice = listDevice;
	}

	public String getListDevice() {
		return listDevice;
	}
}
