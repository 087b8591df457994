/*
 * Logs incoming controller calls before they run, using an AspectJ advice that fires on every
 * method annotated with @RequestMapping. For mappings whose first path contains "oauth" or
 * "password", nothing is logged. Other calls log the mapped path, HTTP method and actual request
 * URI. For POST mappings, each @RequestBody argument is also serialized to JSON with any
 * "attachments" property left out. Any exception during logging is caught so the controller call
 * still proceeds.
 */
package com.pridelia.talents.app.aspect;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import java.lang.annotation.Annotation;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class RequestMappingInterceptor {

	@Pointcut("@annotation(requestMapping)")
	public void controller(RequestMapping requestMapping) {
	}

	@Before("controller(requestMapping)")
	public void advice(JoinPoint joinPoint, RequestMapping requestMapping) {

		Logger log = LoggerFactory.getLogger(RequestMappingInterceptor.class);
		try {
			// Only the first declared path is checked, so a mapping listing several paths is
			// judged by its first one alone; matching calls are skipped entirely.
			if (requestMapping.value()[0].contains("oauth") || requestMapping.value()[0].contains("password")) {
			} else {
				ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder
						.currentRequestAttributes();
				HttpServletRequest request = attributes.getRequest();

				log.info("URL : " + requestMapping.value()[0] + " method " + requestMapping.method()[0] + " => "
						+ request.getRequestURI());
				// Only the first declared method is compared, so a mapping with no explicit method
				// throws here and the catch block logs the error instead.
				if (requestMapping.method()[0].toString().equals("POST")) {
					final MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
					final Annotation[][] annotationMatrix = methodSignature.getMethod().getParameterAnnotations();

					// Starts at -1 because it is incremented before use, so the first parameter
					// row maps to argument index 0.
					Integer idx = -1;

					ObjectMapper objectMapper = new ObjectMapper();
					// Mixing into Object.class makes every serialized class carry the
					// "PropertyFilter" id, so the provider below applies to all of them.
					objectMapper.addMixIn(Object.class, PropertyFilterMixIn.class);
					String[] ignoreProductAttributes = { "attachments" };
					SimpleFilterProvider provider = new SimpleFilterProvider().addFilter("PropertyFilter",
							SimpleBeanPropertyFilter.serializeAllExcept(ignoreProductAttributes));

					// log every @RequestBody argument, leaving out attachments
					for (Annotation[] annotations : annotationMatrix) {
						idx++;
						for (Annotation annotation : annotations) {
							if (annotation instanceof RequestBody) {

								// The annotation row index matches the argument position, so this
								// picks the argument that carries @RequestBody.
								Object obj = joinPoint.getArgs()[idx];
								log.info("class " + obj.getClass().getName());
								log.info("Request body = " + objectMapper.writer(provider).writeValueAsString(obj));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			log.error("Error : " + e.toString());
			e.printStackTrace();
		}
	}
}
