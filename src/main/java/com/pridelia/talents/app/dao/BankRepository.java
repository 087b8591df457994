/*
 * Data access for Bank entities: an alphabetical listing by name, a lookup by external id, and
 * findAll returned as a List.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.Bank;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface BankRepository extends PagingAndSortingRepository<Bank, Long> {

    @Query
    List<Bank> findByOrderByNameAsc();

    @Query
    Bank findByExtId(String extId);

    @Override
    List<Bank> findAll();
}
