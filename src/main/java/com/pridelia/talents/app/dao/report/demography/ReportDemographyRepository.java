/*
 * Spring Data repository for ReportDemography rows keyed by Long id, with paging and sorting and
 * no custom queries.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.report.demography.ReportDemography;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface ReportDemographyRepository extends PagingAndSortingRepository<ReportDemography, Long> {
}
