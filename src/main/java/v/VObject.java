package v;

/**
 * &V对象
 */
public interface VObject {

	/**
	 * 销毁
	 */
	void destroy();
}
