/*
 * Validates that a referenced id is given and exists, looking up the repository bean by its class
 * at call time. Both methods throw CustomGenericException, prefixed with the caller's identifier
 * label, for a null id or a missing row.
 */
package com.pridelia.talents.app.utils;

import com.pridelia.talents.app.dto.CustomGenericException;

import java.util.Optional;

import org.springframework.context.ApplicationContext;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Service;

@Service
public class RepositoryUtils {

    private final ApplicationContext applicationContext;

    public RepositoryUtils(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Existence check only: existsById avoids loading the entity. For example, identifier
     * "Employee" with a null id throws "Employee Must Filled ! ".
     */
    public <T, ID> void checkMandatoryField(String identifier, Class<? extends CrudRepository<T, ID>> repositoryClass, ID id) {
        if (id == null)
            throw new CustomGenericException(identifier + " Must Filled ! ");
        CrudRepository<T, ID> repository = applicationContext.getBean(repositoryClass);
        if (!repository.existsById(id))
            throw new CustomGenericException(identifier + " Data Doesn't Exist");
    }

    /**
     * Same checks as checkMandatoryField, but uses findById so the loaded entity is returned and
     * the caller need not query again.
     */
    public <T, ID> T checkMandatoryFieldWithReturn(String identifier, Class<? extends CrudRepository<T, ID>> repositoryClass, ID id) {

        if (id == null)
            throw new CustomGenericException(identifier + " Must Filled ! ");

        CrudRepository<T, ID> repository = applicationContext.getBean(repositoryClass);

        Optional<T> response = repository.findById(id);
        if (!response.isPresent())
            throw new CustomGenericException(identifier + " Data Doesn't Exist");

        return response.get();
    }

}
