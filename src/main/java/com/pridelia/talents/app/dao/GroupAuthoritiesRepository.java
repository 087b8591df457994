/*
 * Looks up rows that pair a group id with an authority string, with paging and sorting from the
 * Spring Data base interface. Lookups go by authority, by group, by group plus authority, and by
 * id with the linked parameter loaded in the same query.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.GroupAuthorities;
import com.pridelia.talents.app.projection.general.groupauthorities.GroupAuthoritiesAllProj;
import com.pridelia.talents.app.projection.general.groupauthorities.GroupAuthoritiesBaseProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface GroupAuthoritiesRepository extends PagingAndSortingRepository<GroupAuthorities, Long>{

	List<GroupAuthorities> findByAuthority(String authority);
	
	@Query("SELECT ga FROM GroupAuthorities ga WHERE ga.groupId=:groupId order by ga.authority")
	List<GroupAuthoritiesBaseProj> findByGroupIdOrderByAuthority(@Param("groupId") Long groupId);
	
	/**
	 * LEFT JOIN FETCH loads talentsParameter in the same select and still returns rows whose
	 * parameter is null.
	 */
	@Query("SELECT ga FROM GroupAuthorities ga LEFT JOIN FETCH ga.talentsParameter WHERE ga.id=:id")
	Optional<GroupAuthoritiesAllProj> findByIdFetch(@Param("id") Long groupAuthorId);
	
	Optional<GroupAuthorities> findByGroupIdAndAuthority(Long groupId, String authority);
}
