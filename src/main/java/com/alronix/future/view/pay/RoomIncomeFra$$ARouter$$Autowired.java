/*
 * Copies the "roomId" argument into RoomIncomeFra.roomId when ARouter injection runs on that
 * fragment, and relies on the arguments being set, since getArguments() is dereferenced directly.
 */
package com.alronix.future.view.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomIncomeFra$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		RoomIncomeFra substitute = (RoomIncomeFra)target;
		substitute.roomId = substitute.getArguments().getLong("roomId");
	}
}
