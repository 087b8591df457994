/*
 * Spring Data JPA repository for vehicle brands, offering only the inherited CRUD and paging
 * methods.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.model.loan.LoVehicleBrand;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoVehicleBrandRepository extends JpaRepository<LoVehicleBrand, Long> {
}
