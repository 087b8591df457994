/*
 * Searches process date requests by text and by overlap with a date window, one page at a time.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMEmpProcessDateRequest;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TMEmpProcessDateRequestRepository extends PagingAndSortingRepository<TMEmpProcessDateRequest, Long> {

    /**
     * A request matches when its calculation range overlaps the window inclusively: range 1 to 10
     * against window 8 to 15 gives 1 <= 15 and 10 >= 8, a match. q goes through like on request
     * number, requestor name and employee number. The count query repeats the filter without
     * FETCH, because a fetch join cannot be used in a count query.
     */
    @Query(value="SELECT t FROM TMEmpProcessDateRequest t "+ 
                " LEFT JOIN FETCH t.requestorEmployment re "+ 
                " where (t.requestNo like :q or re.name like :q or re.employeeNo like :q) "+ 
                " and (t.calculateDateStart <= :endDate "+ 
                " and t.calculateDateEnd >= :startDate) ",
                countQuery="SELECT count(t) FROM TMEmpProcessDateRequest t "+ 
                " LEFT JOIN t.requestorEmployment re "+ 
                " where (t.requestNo like :q or re.name like :q or re.employeeNo like :q) "+ 
                " and (t.calculateDateStart <= :endDate "+ 
                " and t.calculateDateEnd >= :startDate) ")                                        
    Page<TMEmpProcessDateRequest> findByRequestNoAndEmploymentIdAndEffectiveDate( @Param("q") String q, @Param("startDate") Date startDate, @Param("endDate") Date endDate, Pageable pageable );

}
