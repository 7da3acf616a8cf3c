package v.resource;

import java.util.Vector;

/**
 * &资源管理器
 */
public class VResourceMgr extends Vector<Object> {

	/**
	 * Get resource from the class
	 */
	public <T> T getResource(Class<T> clazz) {
		return stream().filter(clazz::isInstance).map(clazz::cast).findFirst().orElse(null);
	}
}
