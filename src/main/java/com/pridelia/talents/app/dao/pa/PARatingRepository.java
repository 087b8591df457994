/*
 * Reads PARating rows of a rating model, each having a value, a name and a span from rangeFrom to
 * rangeTo. The paged listing and the id lookup are both scoped to one ratingModelId. Two further
 * queries map a numeric score to the value or the name of the rating whose span holds it.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PARating;
import com.pridelia.talents.app.projection.pa.rating.PARatingProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PARatingRepository extends PagingAndSortingRepository<PARating, Long> {
    //List
    @EntityGraph(attributePaths = {"ratingModel"})
    @Query("select pgp from PARating pgp" +
            " where pgp.ratingModelId = :ratingModelId and pgp.name like :name")
    Page<PARatingProj> findAllCustomByRatingModelId(
            @Param("ratingModelId") Long ratingModelId,
            @Param("name") String name,
            Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"ratingModel"})
    @Query("select pgp from PARating pgp" +
            " where pgp.id = :id and pgp.ratingModelId = :ratingModelId")
    Optional<PARatingProj> findByIdCustomByRatingModelId(
            @Param("ratingModelId") Long ratingModelId,
            @Param("id") Long id);

    /**
     * BETWEEN includes both ends. With spans 0 to 2.5 and 2.5 to 5, for example, a score of 2.5
     * falls in both; more than one match makes the Optional result fail rather than pick one. The
     * result is empty when no span holds the value.
     */
    @Query("select pgp.value from PARating pgp where pgp.ratingModelId = :ratingModelId and :value between pgp.rangeFrom and pgp.rangeTo")
    Optional<Double> findValueBetweenRange(@Param("ratingModelId") Long ratingModelId ,@Param("value") Double value);

    /**
     * Uses the same inclusive range test as findValueBetweenRange, returning the rating's name
     * instead of its value.
     */
    @Query("select pgp.name from PARating pgp where pgp.ratingModelId = :ratingModelId and :value between pgp.rangeFrom and pgp.rangeTo")
    Optional<String> findNameBetweenRange(@Param("ratingModelId") Long ratingModelId ,@Param("value") Double value);

    /**
     * Spring Data derives this query from the method name, matching ratingModelId and then name
     * exactly in parameter order. The first argument is therefore the rating model id, not a
     * rating id.
     */
    Optional<PARatingProj> findByRatingModelIdAndName(
            Long id, String name
    );
}
