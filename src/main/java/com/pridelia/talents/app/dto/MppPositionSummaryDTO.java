/*
 * Carries one position's id and name together with four Long counters, mpp, mpe, mppDiff and
 * mppPending, filled through either constructor and read back through getters and setters. The
 * class computes nothing itself: mppDiff is stored exactly as passed and is not derived here from
 * mpp and mpe.
 */
package com.pridelia.talents.app.dto;

public class MppPositionSummaryDTO {
	
	private Long positionId;
	
	private String positionName;

	private Long mpp;

	private Long mpe;

	private Long mppDiff;

	private Long mppPending;

	public MppPositionSummaryDTO(Long positionId, String positionName, Long mpp, Long mpe, Long mppDiff, Long mppPending) {
		super();
		this.positionId = positionId;
		this.mpp = mpp;
		this.mpe = mpe;
		this.mppDiff = mppDiff;
		this.mppPending = mppPending;
		this.positionName = positionName;
	}

	/**
	 * Five-argument form for callers with no pending figure: mppPending is left null, so readers
	 * must handle null rather than expect zero.
	 */
	public MppPositionSummaryDTO(Long positionId, String positionName, Long mpp, Long mpe, Long mppDiff) {
		super();
		this.positionId = positionId;
		this.mpp = mpp;
		this.mpe = mpe;
		this.mppDiff = mppDiff;
		this.positionName = positionName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public Long getMpp() {
		return mpp;
	}

	public void setMpp(Long mpp) {
		this.mpp = mpp;
	}

	public Long getMpe() {
		return mpe;
	}

	public void setMpe(Long mpe) {
		this.mpe = mpe;
	}

	public Long getMppDiff() {
		return mppDiff;
	}

	public void setMppDiff(Long mppDiff) {
		this.mppDiff = mppDiff;
	}

	public Long getMppPending() {
		return mppPending;
	}

	public void setMppPending(Long mppPending) {
		this.mppPending = mppPending;
	}
}
