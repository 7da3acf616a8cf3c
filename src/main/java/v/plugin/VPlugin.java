package v.plugin;

/**
 * &Vpf插件
 */
public interface VPlugin<C extends VPFrameworkContext> {

	/**
	 * 创建触发器
	 */
	void onCreate(C context);
	
	/**
	 * 初始化触发器
	 */
	void onInit();
	
	/**
	 * 启动触发器
	 */
	void onStart();
	
	/**
	 * 销毁触发器
	 */
	void onDestory();
}
