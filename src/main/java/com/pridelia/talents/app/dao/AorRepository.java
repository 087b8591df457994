/*
 * Repository for Aor records whose two queries build AORForGetDTO objects. Each DTO joins the
 * owning employee, user account, employment and the primary assignment active today, plus an
 * optional organization, work location, job title, position level and grade.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.admin.AORForGetDTO;
import com.pridelia.talents.app.model.Aor;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AorRepository extends PagingAndSortingRepository<Aor, Long> {

	/**
	 * ppl must match the employee or employment name and name must match the Aor name, both as
	 * LIKE patterns. An employee with no user account or no primary assignment covering today
	 * drops out because those joins are inner. The order by employment name then Aor name is fixed
	 * in the query.
	 */
	@Query("SELECT new com.pridelia.talents.app.dto.admin.AORForGetDTO(a,hwl,hemp,e,ho,hjt,hpl,hg,u,ha)\t "
			+ "FROM Aor a JOIN Employee e ON e.id=a.employeeId join User u on e.id = u.employeeId join Employment hemp on hemp.employeeId = e.id "
			+ "join Assignment ha on hemp.id = ha.employmentId and current_date between ha.startDate and ha.endDate and ha.primaryFlag = true "
			+ "left join Organization ho on ho.id = a.organizationId "
			+ "left join WorkLocation hwl on hwl.id = a.companyOfficeId "
			+ "left join JobTitle hjt on hjt.id = a.jobTitleId "
			+ "left join PositionLevel hpl on hpl.id = a.positionLevelId "
			+ "left join Grade hg on hg.id= a.gradeId "
			+ "WHERE (e.name like :ppl or hemp.name like :ppl) AND e.id IS NOT NULL "
			+ "AND a.name like :name"
			+ " order by hemp.name,a.name")
	Page<AORForGetDTO> findAllWCriteria(@Param("ppl") String ppl, @Param("name") String name, Pageable pageable);

	/**
	 * Lookup by Aor id with the same joins; an Aor whose employee has no primary assignment
	 * covering today returns empty.
	 */
	@Query("SELECT new com.pridelia.talents.app.dto.admin.AORForGetDTO(a,hwl,hemp,e,ho,hjt,hpl,hg,u,ha)\t "
			+ "FROM Aor a JOIN Employee e ON e.id=a.employeeId join User u on e.id = u.employeeId  join Employment hemp on hemp.employeeId = e.id "
			+ "join Assignment ha on hemp.id = ha.employmentId and current_date between ha.startDate and ha.endDate and ha.primaryFlag = true "
			+ "left join Organization ho on ho.id = a.organizationId "
			+ "left join WorkLocation hwl on hwl.id = a.companyOfficeId "
			+ "left join JobTitle hjt on hjt.id = a.jobTitleId "
			+ "left join PositionLevel hpl on hpl.id = a.positionLevelId "
			+ "left join Grade hg on hg.id= a.gradeId "
			+ "WHERE  a.id = :id and ha.primaryFlag=true")
	Optional<AORForGetDTO> findByIdCustom(@Param("id") Long id);
}
