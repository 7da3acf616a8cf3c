package v;

/**
 * &可初始化对象
 */
public interface Initializable {

	/**
	 * 初始化
	 */
	void init();
}
