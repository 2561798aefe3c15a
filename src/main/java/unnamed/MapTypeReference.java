/*
 * Captures the generic type Map<String, Object> so Jackson can deserialize into it.
 */
package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

public final class MapTypeReference extends TypeReference<Map<String, Object>> {}
