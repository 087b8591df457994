/*
 * Reads employee discipline records, the discipline levels behind them and related assignment,
 * approval and device data through Spring Data derived queries, JPQL and native SQL. List queries
 * return pages of EmployeeDisciplineDTO built from the discipline view and the employee assignment
 * view, each with a count query that repeats the same filters so page totals match. Detail queries
 * build EmployeeDisciplineDetailDTO from the same views plus the requestor, the holder of a fixed
 * position and three job titles. Sequence queries return numeric discipline levels, such as the
 * current level, the highest level and one named level, which callers can compare.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.DirectEmployeeDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineDetailDTO;
import com.pridelia.talents.app.model.hr.Discipline;
import com.pridelia.talents.app.model.hr.EmployeeDiscipline;
import com.pridelia.talents.app.model.hr.EmployeeDisciplinePath;
import com.pridelia.talents.app.model.hr.VwEmployeeDiscipline;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Saving and paging of EmployeeDiscipline entities by Long id come from
 * PagingAndSortingRepository; every other method here is a query.
 */
public interface EmployeeDisciplineRepository
	extends PagingAndSortingRepository<EmployeeDiscipline, Long> {

	/**
	 * Derived query that matches both id and employmentId and binds the second argument to
	 * employmentId; it returns null when no row matches.
	 */
	EmployeeDiscipline findByIdAndEmploymentId(Long edsiplineId, Long employmentIdRequestor);

	/**
	 * Derived query on employmentIdRequestor; it returns an empty list when nothing matches.
	 */
	List<EmployeeDiscipline> findByEmploymentIdRequestor(Long employeeIdRequestor);

	/**
	 * Reads the discipline view rather than the entity table, filtered on the view's employmentId.
	 */
	@Query("SELECT a FROM VwEmployeeDiscipline a where employmentId=:employmentId ")
	List<VwEmployeeDiscipline> findByEmploymentId(
			Long employmentId);

	/**
	 * Pages the direct reports of employeeId whose primary assignment covers today. The LIKE
	 * patterns are passed through unchanged, so the caller supplies any wildcards. Parameters bind
	 * by name, so the Pageable may sit between them.
	 */
	@Query (value = "select new com.pridelia.talents.app.dto.DirectEmployeeDTO(vas) "
            + "  from VwEmpAssignment vas join Assignment ass on vas.assignmentId = ass.id"
            + " where vas.directEmployeeId = :employeeId and CURRENT_DATE BETWEEN ass.startDate AND ass.endDate "
            + "AND ass.primaryFlag = TRUE and (vas.name like :fullName or vas.employeeNo like :employeeNo)",
			countQuery = "select count(vas) from VwEmpAssignment vas join Assignment ass on vas.assignmentId = ass.id"
			+ " where vas.directEmployeeId = :employeeId and CURRENT_DATE BETWEEN ass.startDate AND ass.endDate "
			+ "AND ass.primaryFlag = TRUE and (vas.name like :fullName or vas.employeeNo like :employeeNo)")
    Page <DirectEmployeeDTO> findDirectEmployee (@Param ("fullName") String fullName, @Param ("employeeNo") String employeeNo,
			Pageable pageable, @Param("employeeId") Long employeeId);
    
	/**
	 * Returns the Discipline of the employment's record with the latest endDate, and only if that
	 * date is today or later, the record is not deleted and it has a path row whose
	 * uploadDocumentSp is null or true. The MAX subquery also counts deleted records. A deleted
	 * record ending next month therefore hides an active one ending tomorrow, and the result is
	 * empty.
	 */
	@Query("SELECT hdis "
			+ "from EmployeeDiscipline as a,Discipline hdis, EmployeeDisciplinePath empdp where  "
			+ " a.employmentId = :employmentId "
			+ "  and CURRENT_DATE <= a.endDate and  "
			+ " a.endDate=(SELECT MAX(endDate) from EmployeeDiscipline b where b.employmentId=a.employmentId) "
			+ "and a.isDeleted = false and (empdp.uploadDocumentSp is null or empdp.uploadDocumentSp =true) "
			+ "and a.disciplineId = hdis.id "
			+ "and empdp.employeeDisciplineId = a.id")
	Optional<Discipline> findEmploymentActive(@Param("employmentId") Long employmentId);
	
	
	


	


	/**
	 * Scoped to records raised by the requestor. The inner join on Assignment keeps only employees
	 * with a current primary assignment. A null disciplineId turns that filter off. serverPath
	 * goes into the DTO constructor through concat. Any change to the where clause must also be
	 * made in countQuery.
	 */
	@Query(value = "select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDTO(vempd,vas,concat('',:serverPath) ) "
			+ "from VwEmployeeDiscipline vempd "
			+ " join VwEmpAssignment vas on vas.employmentId = vempd.employmentId "
			+ " join Assignment has on has.employmentId  = vempd.employmentId "
			+ " where (vempd.employmentIdRequestor = :employmentIdRequestor) "
			+ " and  (vas.name like :q or vas.employeeNo like :q) "
			+ " and (vempd.disciplineId = :disciplineId or :disciplineId is NULL ) "
			+ " and vempd.isDeleted=false "
			+ " and CURRENT_DATE BETWEEN has.startDate AND has.endDate and has.primaryFlag =1",
			countQuery = "select count(vempd) from VwEmployeeDiscipline vempd join VwEmpAssignment vas on vas.employmentId = vempd.employmentId"
			+ " join Assignment has on has.employmentId = vempd.employmentId where (vempd.employmentIdRequestor = :employmentIdRequestor)"
			+ " and (vas.name like :q or vas.employeeNo like :q) and (vempd.disciplineId = :disciplineId or :disciplineId is NULL)"
			+ " and vempd.isDeleted=false and CURRENT_DATE BETWEEN has.startDate AND has.endDate and has.primaryFlag =1"
			)
	Page<EmployeeDisciplineDTO> findAllByEmploymentIdRequestor(
			@Param ("employmentIdRequestor") Long employmentIdRequestor,
			@Param ("q") String q, Pageable pageable,
            @Param ("serverPath") String serverPath,
            @Param ("disciplineId") Long disciplineId);

	/**
	 * Same projection and filters without any requestor or assignment scope, so every non-deleted
	 * record can match q.
	 */
	@Query(value = "select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDTO( " +
			"vempd, " +
			"vas, " +
			"concat('',:serverPath) "+
			") from VwEmployeeDiscipline vempd " +
			"join VwEmpAssignment vas on vas.employmentId = vempd.employmentId " +
			"where " +
			" ( vas.name like :q or vas.employeeNo like :q ) " +
			"and ( vempd.disciplineId = :disciplineId or :disciplineId is NULL ) " +
			"and vempd.isDeleted=false",
			countQuery = "select count(vempd) from VwEmployeeDiscipline vempd join VwEmpAssignment vas on vas.employmentId = vempd.employmentId"
			+ " where (vas.name like :q or vas.employeeNo like :q) and (vempd.disciplineId = :disciplineId or :disciplineId is NULL)"
			+ " and vempd.isDeleted=false"
	)
	Page<EmployeeDisciplineDTO> findAllByAdmin(
			@Param("q") String q, Pageable pageable,
			@Param ("serverPath") String serverPath,
			@Param ("disciplineId") Long disciplineId);

	/**
	 * Limited to records whose subject is the given employment, filtered by q and an optional
	 * disciplineId.
	 */
	@Query(value = "select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDTO( " +
			"vempd, " +
			"vas, " +
			"concat('',:serverPath) "+
			") from VwEmployeeDiscipline vempd " +
			"join VwEmpAssignment vas on vas.employmentId = vempd.employmentId " +
			"where ( vempd.employmentId = :employmentId ) " +
			"and ( vas.name like :q or vas.employeeNo like :q ) " +
			"and ( vempd.disciplineId = :disciplineId or :disciplineId is NULL ) " +
			"and vempd.isDeleted= false",
			countQuery = "select count(vempd) from VwEmployeeDiscipline vempd join VwEmpAssignment vas on vas.employmentId = vempd.employmentId"
			+ " where (vempd.employmentId = :employmentId) and (vas.name like :q or vas.employeeNo like :q)"
			+ " and (vempd.disciplineId = :disciplineId or :disciplineId is NULL) and vempd.isDeleted= false"
	)
	Page<EmployeeDisciplineDTO> findAllByEmploymentId(
			@Param("employmentId") Long employmentId,
			@Param("q") String q, Pageable pageable,
			@Param ("serverPath") String serverPath,
			@Param ("disciplineId") Long disciplineId);

	/**
	 * Every join here is inner. If the requestor's assignment, the position with that literal name
	 * and end date, its holder or any of the three job titles is missing, the result is null. More
	 * than one holder of that position yields several rows, which a single-result method cannot
	 * return.
	 */
	@Query ( "select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDetailDTO( " +
			"vempd, " +
			"vas, " +
			"vasRequestor, " +
			"vasDivHead, " +
			"concat('',:serverPath), " +
			"disc, " +
			"jt.name, " +
			"jt2.name, " +
			"jt3.name " +
			") from VwEmployeeDiscipline vempd " +
			"join VwEmpAssignment vas on vas.employmentId = vempd.employmentId " +
			"join VwEmpAssignment vasRequestor on vasRequestor.employmentId = vempd.employmentIdRequestor " +
			"join Discipline disc on disc.id = vempd.disciplineId " +
			"inner join Position p on p.name = 'Human Capital Division Head.HO' and p.endDate >= '4000-01-01' " +
			"join VwEmpAssignment vasDivHead  on p.id = vasDivHead.positionId " +
			"join JobTitle jt on jt.id = vasDivHead.jobTitleId " +
			"join JobTitle jt2 on jt2.id = vasRequestor.jobTitleId   " +
			"join JobTitle jt3 on jt3.id =vas.jobTitleId " +
			"where vempd.employmentIdRequestor = :employmentIdRequestor " +
			"and vempd.id = :id " +
			"and vempd.isDeleted = false "
	)
	EmployeeDisciplineDetailDTO findByEmployeeDisciplineId(
			@Param("employmentIdRequestor") Long employmentIdRequestor,
			@Param("id") Long id,
			@Param ("serverPath") String serverPath
	);

	/**
	 * Unlike the requestor variant, this one left-joins the requestor assignment and its job
	 * title. A record with no requestor assignment still returns, with those fields null, and no
	 * requestor check is made.
	 */
	@Query ( "select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDetailDTO( " +
			"vempd, " +
			"vas, " +
			"vasRequestor, " +
			"vasDivHead, " +
			"concat('',:serverPath), " +
			"disc, " +
			"jt.name, " +
			"jt2.name, " +
			"jt3.name " +
			") from VwEmployeeDiscipline vempd " +
			"join VwEmpAssignment vas on vas.employmentId = vempd.employmentId "+
			" "+
			"join Discipline disc on disc.id = vempd.disciplineId " +
			"inner join Position p on p.name = 'Human Capital Division Head.HO' and p.endDate >= '4000-01-01' " +
			"join VwEmpAssignment vasDivHead  on p.id = vasDivHead.positionId " +
			"join JobTitle jt on jt.id = vasDivHead.jobTitleId " +
			"  " +
			"join JobTitle jt3 on jt3.id =vas.jobTitleId " +
			"left join VwEmpAssignment vasRequestor on vasRequestor.employmentId = vempd.employmentIdRequestor "+
			"left join JobTitle jt2 on jt2.id = vasRequestor.jobTitleId " +
			" "+
			"where  vempd.id = :id " +
			"and vempd.isDeleted = false "
	)
	EmployeeDisciplineDetailDTO findByEmployeeDisciplineIdByAdmin(
			@Param("id") Long id,
			@Param("serverPath") String serverPath
	);

	/**
	 * Keyed on the subject employment instead of the requestor. All joins are inner, as in the
	 * requestor variant.
	 */
	@Query ( "select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDetailDTO(" +
			"vempd,vas,vasRequestor, vasDivHead," +
			"concat('',:serverPath)," +
			 "disc , jt.name, jt2.name ,jt3.name" +
			") from VwEmployeeDiscipline vempd " +
			" join VwEmpAssignment vas on vas.employmentId = vempd.employmentId join " +
			" VwEmpAssignment vasRequestor  on vasRequestor.employmentId = vempd.employmentIdRequestor "+
			" join Discipline disc on disc.id = vempd.disciplineId" +
			" inner join Position p on p.name = 'Human Capital Division Head.HO' and p.endDate >= '4000-01-01' "+
            "join VwEmpAssignment vasDivHead  on p.id = vasDivHead.positionId " +
			"join JobTitle jt on jt.id = vasDivHead.jobTitleId " +
             "join JobTitle jt2 on jt2.id = vasRequestor.jobTitleId "+
			"  join JobTitle jt3 on jt3.id =vas.jobTitleId "+
			"where vempd.employmentId = :employmentId " +
			" and  vempd.id = :id " +
			" and vempd.isDeleted= false"
	)
	EmployeeDisciplineDetailDTO findByHistoryEmployeeDisciplineId(
			@Param("employmentId") Long employmentId,
			@Param("id") Long id,
			@Param("serverPath") String serverPath
	);

	/**
	 * The filter on vas.directEmployeeId lets a manager read only records whose subject reports
	 * directly to employeeId.
	 */
	@Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineDetailDTO( " +
			"vempd, " +
			"vas, " +
			"vasRequestor, " +
			"vasDivHead, " +
			"concat('',:serverPath), " +
			"disc, " +
			"jt.name, " +
			"jt2.name, " +
			"jt3.name " +
			") from VwEmployeeDiscipline vempd " +
			"join VwEmpAssignment vas on vas.employmentId = vempd.employmentId "+
			"join VwEmpAssignment vasRequestor on vasRequestor.employmentId = vempd.employmentIdRequestor " +
			"join Discipline disc on disc.id = vempd.disciplineId " +
			"inner join Position p on p.name = 'Human Capital Division Head.HO' and p.endDate >= '4000-01-01' " +
			"join VwEmpAssignment vasDivHead  on p.id = vasDivHead.positionId " +
			"join JobTitle jt on jt.id = vasDivHead.jobTitleId " +
			" "+
			"join JobTitle jt2 on jt2.id = vasRequestor.jobTitleId "+
			"join JobTitle jt3 on jt3.id =vas.jobTitleId "+
			"where  vas.directEmployeeId = :employeeId " +
			"and vempd.id = :id " +
			"and vempd.isDeleted = false "
	)
	EmployeeDisciplineDetailDTO findMyTeamByEmployeeDisciplineId(
			@Param("employeeId") Long employeeId,
			@Param("id") Long id,
			@Param("serverPath") String serverPath
	);
	

	
	/**
	 * Returns the sequence of one discipline, or null when the id is unknown.
	 */
	@Query ( "Select d.sequence from Discipline d where d.id =:disciplineId " )
	Long findDisciplineSequence(@Param("disciplineId") Long disciplineId);
	


		/**
		 * Native SQL. Returns the highest discipline sequence among non-deleted records that share
		 * the employment's latest end date, when that date is today or later. MAX yields null when
		 * no row qualifies.
		 */
		@Query (nativeQuery = true, value = "SELECT MAX(b.sequence) from hr_employee_discipline a join hr_discipline b on a.discipline_id = b.id  where a.employment_id = :employmentId  and CURRENT_DATE <= a.end_date and a.end_date=(SELECT MAX(end_date) from hr_employee_discipline b where b.employment_id=a.employment_id) and a.is_deleted= false  " )
		Long findDisciplineBefore(  @Param("employmentId") Long employmentId);
	
		/**
		 * Highest sequence over all disciplines; null when the table is empty.
		 */
		@Query ( "SELECT MAX(a.sequence) from Discipline a" )
		Long findDisciplineMax();
	
	
		/**
		 * Among non-deleted records that have not yet ended, picks the one with the highest
		 * discipline sequence. For example, active records at sequences 1 and 2 return the
		 * sequence-2 record. Unlike the queries above, it does not restrict to the latest end
		 * date. LIMIT 1 leaves ties in no defined order.
		 */
		@Query(nativeQuery = true, value = "SELECT  a.* from hr_employee_discipline a join hr_discipline b on b.id =a.discipline_id where a.employment_id = :employmentId and  CURRENT_DATE <= a.end_date and a.is_deleted =false order by b.sequence desc LIMIT 1 " )
		Optional<EmployeeDiscipline> findEmployeeDiscipline(	 @Param("employmentId") Long employmentId);


	/**
	 * Aims at the path of the employment's latest-ending, non-deleted, not-yet-ended record. It
	 * follows the same end-date selection as findEmploymentActive.
	 */
	@Query("SELECT b from EmployeeDiscipline a "
			+ "join Discipline b on b.id =a.disciplineId  left join EmployeeDisciplinePath b on b.employeeDisciplineId = a.id "
							+ "where a.employmentId = :employmentId and  CURRENT_DATE <= a.endDate "
		+ "and a.endDate=(SELECT MAX(endDate) from EmployeeDiscipline b where b.employmentId=a.employmentId) "
		+ "and a.isDeleted =false " )
	Optional<EmployeeDisciplinePath> findEmployeeDisciplinePath(@Param("employmentId") Long employmentId);
	

	/**
	 * Looks up the sequence of the discipline whose name equals the literal, or null if no such
	 * name exists.
	 */
	@Query ( "select a.sequence from Discipline a where a.name = 'Surat Peringatan I'" )
	Long findSuratPeringatanSatu();
	
	/**
	 * Maps a request number to the id of its EmployeeDisciplineRequest; null when none matches.
	 */
	@Query("SELECT pr.id " +
            "FROM EmployeeDisciplineRequest pr " +
            "WHERE pr.requestNo = :requestNo")
    public Long findIdUserRequestEmpDiscByRequestNo (@Param("requestNo") String requestNo);
	
	
	/**
	 * Reads the current approver stored on the approval row for this employee and object
	 * reference.
	 */
	@Query("select wda.currentAssignApprover"
			+ " from DataApproval wda where wda.employeeId = :employeid and wda.objectRef = :objectRefId")
    public String findUserApprover (@Param("employeid") Long employeeId, @Param ("objectRefId") Long objectRefId);

	/**
	 * Returns the deviceID stored on the User rows for the given employee id.
	 */
	@Query("select u.deviceID from User u where employeeId in (:employeDeviceid)")
    public String findDeviceIdApprover (@Param("employeDeviceid") Long employeeDeviceId);
	
	/**
	 * The left join means a record without a path row selects null, which surfaces as an empty
	 * Optional, the same as an unknown record id.
	 */
	@Query("select empdp from EmployeeDiscipline a "
			+ "left join EmployeeDisciplinePath empdp on empdp.employeeDisciplineId = a.id " 
			+ " where a.id = :employeeDisciplineId")
	Optional<EmployeeDisciplinePath> findDocumentByEmployeeDisciplineId(
			@Param("employeeDisciplineId") Long employeeDisciplineId);

}
