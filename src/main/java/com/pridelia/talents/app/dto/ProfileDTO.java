/*
 * Gathers a user's profile data: an image string, a password-change flag, an approval-related
 * Long, the employee view row, Spring Security authorities and a list of TalentsParameter
 * settings. Every field is filled through a setter and defaults to null, so the Boolean flag and
 * the Long read as null rather than false or zero until set.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;

public class ProfileDTO {

    private String image;
    private Boolean isChangePassword;
    private Long needApproval;
    private VwEmpAssignment employee;
    /**
     * Stores the caller's collection reference as is, so later changes to that collection show
     * through getAuthorities.
     */
    private Collection<GrantedAuthority> authorities;
    /**
     * Also stored by reference; null until setTalentsParameter runs.
     */
    private List<TalentsParameter> talentsParameter;

    public List<TalentsParameter> getTalentsParameter() {
		return talentsParameter;
	}

	public void setTalentsParameter(List<TalentsParameter> talentsParameter) {
		this.talentsParameter = talentsParameter;
	}

	public Collection<GrantedAuthority> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(Collection<GrantedAuthority> authorities) {
        this.authorities = authorities;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public VwEmpAssignment getEmployee() {
        return employee;
    }

    public void setEmployee(VwEmpAssignment employee) {
        this.employee = employee;
    }

    public Long getNeedApproval() {
        return needApproval;
    }

    public void setNeedApproval(Long needApproval) {
        this.needApproval = needApproval;
    }

    public Boolean getIsChangePassword() {
        return isChangePassword;
    }

    public void setIsChangePassword(Boolean isChangePassword) {
        this.isChangePassword = isChangePassword;
    }
}
