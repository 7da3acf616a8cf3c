package v;

/**
 * &对象构造器
 */
public interface ObjBuilder<T> {

	/**
	 * 构造对象
	 */
	T build();
}
