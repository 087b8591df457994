/*
 * Looks up request category types by module and name, either through derived queries or through
 * JPQL where a null argument switches its filter off; getDistinctModule lists each module value
 * once.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.RequestCategoryType;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface RequestCategoryTypeRepository extends PagingAndSortingRepository<RequestCategoryType, Long> {
	
	List<RequestCategoryType> findByModule(@Param("module") String module);
	
	List<RequestCategoryType> findAll();
	
	List<RequestCategoryType> findByModuleAndName(@Param("module") String module, @Param("name") String name);
	
	Optional<RequestCategoryType> findByName(String name);

	@Query("select distinct u.module from RequestCategoryType u")
	List<String> getDistinctModule();
	
	/**
	 * Each null argument turns its condition into true, so findAllWCriteria(null, true, null)
	 * returns every active row; name goes through like, so the caller supplies any % wildcards.
	 */
	@Query("SELECT a FROM RequestCategoryType a " + 
			"WHERE (a.name like :name OR :name IS NULL) " + 
			"AND (a.activeFlag=:status OR :status IS NULL) "+
			"AND (a.module=:module OR :module IS NULL)") 
	List<RequestCategoryType> findAllWCriteria(@Param("name") String name, @Param("status") Boolean status, @Param("module") String module);


	/**
	 * Compares module and name without regard to case and picks the row with the lowest id, so
	 * duplicates still yield one entity; with no match the subquery gives null and the method
	 * returns null.
	 */
	@Query("select t from RequestCategoryType t WHERE t.id = (select min(s.id) from RequestCategoryType s WHERE LOWER(s.module)=LOWER(:module) AND LOWER(s.name) = LOWER(:name))")
    RequestCategoryType findTopByModuleAndName(@Param("module") String module, @Param("name") String requestCategory);
}
