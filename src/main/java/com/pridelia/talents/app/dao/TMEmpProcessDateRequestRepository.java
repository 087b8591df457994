package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMEmpProcessDateRequest;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TMEmpProcessDateRequestRepository extends PagingAndSortingRepository<TMEmpProcessDateRequest, Long> {

    @Query(value="SELECT t FROM TMEmpProcessDateRequest t "+ 
                " LEFT JOIN FETCH t.requestorEmployment re "+ 
                " where (t.requestNo like :q or re.name like :q or re.employeeNo like :q) "+ 
                " and ((:startDate between t.calculateDateStart and t.calculateDateEnd) "+ 
                " or (:endDate between t.calculateDateStart and t.calculateDateEnd)) ",
                countQuery="SELECT count(t) FROM TMEmpProcessDateRequest t "+ 
                " LEFT JOIN t.requestorEmployment re "+ 
                " where (t.requestNo like :q or re.name like :q or re.employeeNo like :q) "+ 
                " and calculate_date_start<=:endDate AND calculate_date_end>=:startDate")                                        
    Page<TMEmpProcessDateRequest> findByRequestNoAndEmploymentIdAndEffectiveDate( @Param("q") String q, @Param("startDate") Date startDate, @Param("endDate") Date endDate, Pageable pageable );

}
