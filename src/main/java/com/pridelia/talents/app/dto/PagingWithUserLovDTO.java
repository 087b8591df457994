/*
 * A Spring Data page that also carries a list of id/label pairs, set separately from the page
 * content through its setter.
 */
package com.pridelia.talents.app.dto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

public class PagingWithUserLovDTO<T> extends PageImpl<T> {

	private static final long serialVersionUID = 1L;
	
	private List<IdLabelDTO> idLabel;

	public PagingWithUserLovDTO(List<T> content, Pageable pageable, long total) {
		super(content, pageable, total);
	}

	/**
	 * Rebuilds a plain PageImpl from this page's content, number, size, sort and total, so the
	 * returned page carries no idLabel list.
	 */
	public Page<T> pageImpl() {
	   return new PageImpl<T>(getContent(), PageRequest.of(getNumber(), getSize(), getSort()), getTotalElements());
	}
	
	public List<IdLabelDTO> getIdLabel() {
		return idLabel;
	}

	public void setIdLabel(List<IdLabelDTO> idLabel) {
		this.idLabel = idLabel;
	}
}
