/*
 * Provides only the inherited paging, sorting and CRUD operations for TMEmpProcessDate entities.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMEmpProcessDate;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface TMEmpProcessDateRepository extends PagingAndSortingRepository<TMEmpProcessDate, Long> {
    
}
