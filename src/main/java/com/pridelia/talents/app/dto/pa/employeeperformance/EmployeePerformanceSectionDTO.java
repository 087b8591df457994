/*
 * Holds a performance section's id and name together with separate self and manager weights. All
 * four are set by the constructor and exposed through plain accessors.
 */
package com.pridelia.talents.app.dto.pa.employeeperformance;

public class EmployeePerformanceSectionDTO  {
    private Long id;
    private String name;
    private Double selfWeight;
    private Double managerWeight;

    /**
     * Stores the two weights exactly as passed. No check here ties selfWeight and managerWeight
     * together or bounds either one.
     */
    public EmployeePerformanceSectionDTO(Long id, String name, Double selfWeight, Double managerWeight)  {
        this.id = id;
        this.name = name;
        this.selfWeight = selfWeight;
        this.managerWeight = managerWeight;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * May return null, because the constructor accepts a null Double.
	 */
	public Double getManagerWeight() {
		return managerWeight;
	}

	public void setManagerWeight(Double managerWeight) {
		this.managerWeight = managerWeight;
	}

	public Double getSelfWeight() {
		return selfWeight;
	}

	public void setSelfWeight(Double selfWeight) {
		this.selfWeight = selfWeight;
	};

}
