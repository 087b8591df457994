/*
 * Assembles the read-side view of one employee goal request. The request header (id, remark,
 * number, date, category, approval data, attachment, approver name, server path) goes to
 * RequestParentDTO. The goal's values and its chg-prefixed values are copied one by one from a
 * PAEmployeeGoalRequest entity, so both sets sit side by side. Requestor and requestee assignments
 * are attached as given. When present, the employee goal plan, its goal plan and the goal library
 * become nested DTOs through BeanUtils property copying. The thirteen-argument constructor runs
 * the twelve-argument one first and only then sets requestorAsgn.
 */
package com.pridelia.talents.app.dto.pa.employeegoal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.dto.pa.employeegoalplan.EmployeeGoalPlanDTO;
import com.pridelia.talents.app.dto.pa.goallibrary.GoalLibraryForUpsertDTO;
import com.pridelia.talents.app.dto.pa.goalplan.GoalPlanForUpsertDTO;
import com.pridelia.talents.app.dto.personal.RequestParentDTO;
import com.pridelia.talents.app.model.AttachmentDataApproval;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalPlan;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalRequest;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.model.pa.PAGoalPlan;

import org.springframework.beans.BeanUtils;

public class EmployeeGoalRequestDTO extends RequestParentDTO{

    /**
     * READ_ONLY lets Jackson write this assignment into responses but ignore it in incoming JSON,
     * so only the constructor or the setter can fill it.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment requesteeEmp;

    /**
     * Same READ_ONLY rule as requesteeEmp: it is serialized out, and any value sent in a request
     * body is dropped.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private VwEmpAssignment requestorEmp;
    /**
     * The unprefixed fields from here to breakdownTargetSemester, and the numeric block below,
     * hold the goal values exactly as stored on the request entity; nothing in this class derives
     * or checks them.
     */
    private Long employmentId;
    private String action;
    private Long employeeGoalId;
    private Long employeeGoalPlanId;
    private Long goalLibraryId;
    private Long chgGoalLibraryId;
    private String perspective;
    private String strategicTarget;
    private String strategicInitiative;
    private String annualTarget;
    private String formulaType;
    private String breakdownTargetSemester;

    private String category;
    private Boolean thirdPartyFlag;
    private String source;
    private String uom;

    /**
     * These are Double wrappers, so a missing value stays null rather than becoming 0.0.
     * Achievement and weightScore are copied as stored, not computed from weight, target and
     * actual.
     */
    private Double weight;
    private Double goalTarget;
    private Double goalTargetAmt;
    private Double actual;
    private Double achievement;
    private Double weightScore;

    /**
     * The chg-prefixed fields mirror the unprefixed ones above and are filled only from the
     * entity's matching chg getters.
     */
    private String chgPerspective;
    private String chgStrategicTarget;
    private String chgStrategicInitiative;
    private String chgAnnualTarget;
    private String chgBreakdownTargetSemester;
    private String chgFormulaType;

    private String chgCategory;
    private Boolean chgThirdPartyFlag;
    private String chgSource;
    private String chgUom;

    private Double chgWeight;
    private Double chgGoalTarget;
    private Double chgWeightScore;
    private Double chgGoalTargetAmt;

    private String remark;
    private Boolean isReadOnly;

    /**
     * Null unless the constructor received a non-null PAEmployeeGoalPlan.
     */
    private EmployeeGoalPlanDTO employeeGoalPlan;

    /**
     * Null unless the constructor received a non-null PAGoalLibrary; filled independently of
     * employeeGoalPlan.
     */
    private GoalLibraryForUpsertDTO goalLibrary;

    /**
     * Only the thirteen-argument constructor fills this; the twelve-argument path leaves it null.
     * Unlike requestorEmp, it has no JSON access restriction, so it is read from and written to
     * JSON.
     */
    private VwEmpAssignment requestorAsgn;

    /**
     * Leaves every field null, so a bean framework such as Jackson can create the object and then
     * fill it through setters.
     */
    public EmployeeGoalRequestDTO() {
    }

    /**
     * vwEmpAssignment, requestor, requestee and empRqst are four separate assignment inputs. Only
     * empRqst is stored here, and it is set after all delegated copying has finished.
     */
    public EmployeeGoalRequestDTO(PAEmployeeGoalRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, VwEmpAssignment requestor, VwEmpAssignment requestee, PAEmployeeGoalPlan empGoalPlan, PAGoalPlan goalPlan, PAGoalLibrary goalLibrary, VwEmpAssignment empRqst) {
        this(request,requestCategoryType,dataApproval,vwEmpAssignment,attachmentDataApproval,approverName,serverNamePath, requestor, requestee,empGoalPlan,goalPlan,goalLibrary);
        this.requestorAsgn =  empRqst;
    }

    public EmployeeGoalRequestDTO(PAEmployeeGoalRequest request, RequestCategoryType requestCategoryType, DataApproval dataApproval, VwEmpAssignment vwEmpAssignment, AttachmentDataApproval attachmentDataApproval, String approverName, String serverNamePath, VwEmpAssignment requestor, VwEmpAssignment requestee, PAEmployeeGoalPlan empGoalPlan, PAGoalPlan goalPlan, PAGoalLibrary goalLibrary) {
        // request must be non-null, because its getters are called while building the super call.
        // The parent receives the header fields; the goal fields are copied below.
        super(request.getId(), request.getRemark(), request.getRequestNo(), request.getRequestDate(), requestCategoryType, dataApproval, vwEmpAssignment, attachmentDataApproval, approverName, serverNamePath);
        this.requestorEmp = requestor;
        this.requesteeEmp = requestee;
        // If requestee is null, the line below does not run and employeeProfile keeps whatever the
        // parent constructor left in it.
        if(this.requesteeEmp != null) {
            // Plain string concatenation with no separator added. For example, "/files/" plus
            // "a.jpg" gives "/files/a.jpg", so serverNamePath must already end with any needed
            // separator. Calling setRequesteeEmp later does not rebuild this value.
            this.employeeProfile = serverNamePath+this.requesteeEmp.getPhotoProfile();
        }

        this.employmentId = request.getEmploymentId();
        this.action =request.getAction();
        this.employeeGoalId = request.getEmployeeGoalId();
        this.employeeGoalPlanId = request.getEmployeeGoalPlanId();
        this.goalLibraryId =request.getGoalLibraryId();
        this.chgGoalLibraryId =request.getChgGoalLibraryId();
        this.perspective =request.getPerspective();
        this.strategicTarget =request.getStrategicTarget();
        this.strategicInitiative =request.getStrategicInitiative();
        this.annualTarget =request.getAnnualTarget();
        this.formulaType =request.getFormulaType();
        this.breakdownTargetSemester = request.getBreakdownTargetSemester();

        this.category = request.getCategory();
        this.thirdPartyFlag =request.getThirdPartyFlag();
        this.source =request.getSource();
        this.uom =request.getUom();

        this.weight =request.getWeight();
        this.goalTarget =request.getGoalTarget();
        this.actual =request.getActual();
        this.achievement =request.getAchievement();
        this.weightScore =request.getWeightScore();
        this.goalTargetAmt =request.getGoalTargetAmt();

        // Copied after the unprefixed values with no comparison between the two sets. A chg field
        // that is null on the entity stays null here, even if the unprefixed value is set.
        this.chgPerspective =request.getChgPerspective();
        this.chgStrategicTarget =request.getChgStrategicTarget();
        this.chgStrategicInitiative =request.getChgStrategicInitiative();
        this.chgAnnualTarget =request.getChgAnnualTarget();
        this.chgBreakdownTargetSemester =request.getChgBreakdownTargetSemester();
        this.chgFormulaType = request.getChgFormulaType();

        this.chgCategory =request.getChgCategory();
        this.chgThirdPartyFlag =request.getChgThirdPartyFlag();
        this.chgSource =request.getChgSource();
        this.chgUom =request.getChgUom();

        this.chgWeight =request.getChgWeight();
        this.chgGoalTarget =request.getChgGoalTarget();
        this.chgWeightScore = request.getChgWeightScore();
        this.chgGoalTargetAmt = request.getChgGoalTargetAmt();
        // Fills this class's own remark, which the overriding getRemark returns. At construction
        // it equals the remark passed to the parent, but the two can drift once setRemark is
        // called.
        this.remark =request.getRemark();
        this.isReadOnly =request.getReadOnly();
        // BeanUtils.copyProperties copies each property that has the same name and a compatible
        // type, and skips the rest. The copy is shallow, so any nested object is shared with the
        // entity rather than cloned.
        if(empGoalPlan != null) {
            this.employeeGoalPlan = new EmployeeGoalPlanDTO();
            BeanUtils.copyProperties(empGoalPlan, this.employeeGoalPlan);
            // goalPlan is attached only inside the employee-plan branch. A non-null goalPlan
            // passed with a null empGoalPlan is not used.
            if(goalPlan != null) {
                GoalPlanForUpsertDTO goalPlanDTO = new GoalPlanForUpsertDTO();
                BeanUtils.copyProperties(goalPlan, goalPlanDTO);
                this.employeeGoalPlan.setGoalPlan(goalPlanDTO);
            }
        }
        // Uses the same shallow name-based copy as the plan above, into a fresh
        // GoalLibraryForUpsertDTO.
        if(goalLibrary != null) {
            this.goalLibrary = new GoalLibraryForUpsertDTO();
            BeanUtils.copyProperties(goalLibrary, this.goalLibrary);
        }


    }

    public Double getAchievement() {
        return achievement;
    }

    public void setAchievement(Double achievement) {
        this.achievement = achievement;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Double getActual() {
        return actual;
    }

    public void setActual(Double actual) {
        this.actual = actual;
    }

    public String getAnnualTarget() {
        return annualTarget;
    }

    public void setAnnualTarget(String annualTarget) {
        this.annualTarget = annualTarget;
    }

    public String getBreakdownTargetSemester() {
        return breakdownTargetSemester;
    }

    public void setBreakdownTargetSemester(String breakdownTargetSemester) {
        this.breakdownTargetSemester = breakdownTargetSemester;
    }

    public String getChgAnnualTarget() {
        return chgAnnualTarget;
    }

    public void setChgAnnualTarget(String chgAnnualTarget) {
        this.chgAnnualTarget = chgAnnualTarget;
    }

    public String getChgBreakdownTargetSemester() {
        return chgBreakdownTargetSemester;
    }

    public void setChgBreakdownTargetSemester(String chgBreakdownTargetSemester) {
        this.chgBreakdownTargetSemester = chgBreakdownTargetSemester;
    }

    public Long getChgGoalLibraryId() {
        return chgGoalLibraryId;
    }

    public void setChgGoalLibraryId(Long chgGoalLibraryId) {
        this.chgGoalLibraryId = chgGoalLibraryId;
    }

    public Double getChgGoalTarget() {
        return chgGoalTarget;
    }

    public void setChgGoalTarget(Double chgGoalTarget) {
        this.chgGoalTarget = chgGoalTarget;
    }

    public String getChgPerspective() {
        return chgPerspective;
    }

    public void setChgPerspective(String chgPerspective) {
        this.chgPerspective = chgPerspective;
    }

    public String getChgStrategicInitiative() {
        return chgStrategicInitiative;
    }

    public void setChgStrategicInitiative(String chgStrategicInitiative) {
        this.chgStrategicInitiative = chgStrategicInitiative;
    }

    public String getChgStrategicTarget() {
        return chgStrategicTarget;
    }

    public void setChgStrategicTarget(String chgStrategicTarget) {
        this.chgStrategicTarget = chgStrategicTarget;
    }

    public Double getChgWeight() {
        return chgWeight;
    }

    public void setChgWeight(Double chgWeight) {
        this.chgWeight = chgWeight;
    }

    public Double getChgWeightScore() {
        return chgWeightScore;
    }

    public void setChgWeightScore(Double chgWeightScore) {
        this.chgWeightScore = chgWeightScore;
    }

    public Long getEmployeeGoalId() {
        return employeeGoalId;
    }

    public void setEmployeeGoalId(Long employeeGoalId) {
        this.employeeGoalId = employeeGoalId;
    }

    public Long getEmployeeGoalPlanId() {
        return employeeGoalPlanId;
    }

    public void setEmployeeGoalPlanId(Long employeeGoalPlanId) {
        this.employeeGoalPlanId = employeeGoalPlanId;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public String getFormulaType() {
        return formulaType;
    }

    public void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    public Long getGoalLibraryId() {
        return goalLibraryId;
    }

    public void setGoalLibraryId(Long goalLibraryId) {
        this.goalLibraryId = goalLibraryId;
    }

    public Double getGoalTarget() {
        return goalTarget;
    }

    public void setGoalTarget(Double goalTarget) {
        this.goalTarget = goalTarget;
    }

    /**
     * Because of this getter/setter pair, the bean property is named readOnly even though the
     * field is isReadOnly.
     */
    public Boolean getReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(Boolean readOnly) {
        isReadOnly = readOnly;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    /**
     * Returns this class's remark field and not whatever value the parent holds.
     */
    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStrategicInitiative() {
        return strategicInitiative;
    }

    public void setStrategicInitiative(String strategicInitiative) {
        this.strategicInitiative = strategicInitiative;
    }

    public String getStrategicTarget() {
        return strategicTarget;
    }

    public void setStrategicTarget(String strategicTarget) {
        this.strategicTarget = strategicTarget;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeightScore() {
        return weightScore;
    }

    public void setWeightScore(Double weightScore) {
        this.weightScore = weightScore;
    }

    public EmployeeGoalPlanDTO getEmployeeGoalPlan() {
        return employeeGoalPlan;
    }

    public void setEmployeeGoalPlan(EmployeeGoalPlanDTO employeeGoalPlan) {
        this.employeeGoalPlan = employeeGoalPlan;
    }

    /**
     * Returns the assignment set by the constructor or by setRequesteeEmp; Jackson input cannot
     * change it.
     */
    public VwEmpAssignment getRequesteeEmp() {
        return requesteeEmp;
    }

    public void setRequesteeEmp(VwEmpAssignment requesteeEmp) {
        this.requesteeEmp = requesteeEmp;
    }

    public VwEmpAssignment getRequestorEmp() {
        return requestorEmp;
    }

    /**
     * Replacing the requestor does not affect requestorAsgn; the two fields are set separately.
     */
    public void setRequestorEmp(VwEmpAssignment requestorEmp) {
        this.requestorEmp = requestorEmp;
    }

    public GoalLibraryForUpsertDTO getGoalLibrary() {
        return goalLibrary;
    }

    public void setGoalLibrary(GoalLibraryForUpsertDTO goalLibrary) {
        this.goalLibrary = goalLibrary;
    }

    public Double getChgGoalTargetAmt() {
        return chgGoalTargetAmt;
    }

    public void setChgGoalTargetAmt(Double chgGoalTargetAmt) {
        this.chgGoalTargetAmt = chgGoalTargetAmt;
    }

    public Double getGoalTargetAmt() {
        return goalTargetAmt;
    }

    public void setGoalTargetAmt(Double goalTargetAmt) {
        this.goalTargetAmt = goalTargetAmt;
    }

    public String getChgFormulaType() {
        return chgFormulaType;
    }

    public void setChgFormulaType(String chgFormulaType) {
        this.chgFormulaType = chgFormulaType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChgCategory() {
        return chgCategory;
    }

    public void setChgCategory(String chgCategory) {
        this.chgCategory = chgCategory;
    }

    public String getChgSource() {
        return chgSource;
    }

    public void setChgSource(String chgSource) {
        this.chgSource = chgSource;
    }

    public Boolean getChgThirdPartyFlag() {
        return chgThirdPartyFlag;
    }

    public void setChgThirdPartyFlag(Boolean chgThirdPartyFlag) {
        this.chgThirdPartyFlag = chgThirdPartyFlag;
    }

    public String getChgUom() {
        return chgUom;
    }

    public void setChgUom(String chgUom) {
        this.chgUom = chgUom;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Boolean getThirdPartyFlag() {
        return thirdPartyFlag;
    }

    public void setThirdPartyFlag(Boolean thirdPartyFlag) {
        this.thirdPartyFlag = thirdPartyFlag;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    /**
     * Null when the object was built by the twelve-argument or the no-arg constructor, unless this
     * setter was called.
     */
    public VwEmpAssignment getRequestorAsgn() {
        return requestorAsgn;
    }

    public void setRequestorAsgn(VwEmpAssignment requestorAsgn) {
        this.requestorAsgn = requestorAsgn;
    }
}
