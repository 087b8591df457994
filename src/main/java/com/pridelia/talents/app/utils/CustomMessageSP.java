package com.pridelia.talents.app.utils;

/**
 * A CustomMessageTest that also hands on the workflow of the warning letter (SP) request.
 */
public class CustomMessageSP extends CustomMessageTest {
	private String workflow;

	public CustomMessageSP(String message, boolean error, String listDevice, String workflow) {
		super(message, error, listDevice);
		this.workflow = workflow;
	}

	public String getWorkflow() {
		return workflow;
	}
}
