/*
 * Connects the welcome screen view to two business objects: version checks and update downloads go
 * through the welcome biz, and login goes through the login biz. Each request method passes this
 * presenter as the listener, so results come back through the callback methods. Each callback
 * forwards its outcome unchanged to the matching view method. The presenter holds no state beyond
 * the three references set in the constructor.
 */
package com.ms.smart.presenter.impl;

import android.location.Location;

import com.ms.smart.biz.impl.LoginBizImpl;
import com.ms.smart.biz.impl.WelcomeBizImpl;
import com.ms.smart.biz.inter.ILoginBiz;
import com.ms.smart.biz.inter.IWelcomeBiz;
import com.ms.smart.presenter.inter.IWelcomePresenter;
import com.ms.smart.viewInterface.IWelcomeView;

import java.io.File;
import java.util.Map;

public class WelcomePresenterImpl
		implements IWelcomePresenter, IWelcomeBiz.OnVersionListener, IWelcomeBiz.UpdateListenner, ILoginBiz.OnLoginListener {
	private IWelcomeView welcomeView;
	private IWelcomeBiz welcomeBiz;
	private ILoginBiz mLoginBiz;

	/**
	 * Both biz objects are created here, so the presenter is usable as soon as it is constructed.
	 * The parameter is stored as the welcome view despite its name.
	 */
	public WelcomePresenterImpl(IWelcomeView loginView) {
		this.welcomeView = loginView;
		this.welcomeBiz = new WelcomeBizImpl();
		this.mLoginBiz = new LoginBizImpl();
	}

	@Override
	public void checkVersion(String version) {
		this.welcomeBiz.checkVersion(version, this);
	}

	@Override
	public void update(String url) {
		this.welcomeBiz.update(url, this);
	}

	@Override
	public void login(String name, String pwd, Location location) {
		mLoginBiz.login(name, pwd, this, location);
	}

	@Override
	public void onVersionFail(String errorMessage) {
		this.welcomeView.showVersionFail(errorMessage);
	}

	@Override
	public void onVersionSuccess(Map<String, String> data) {
		this.welcomeView.showVersionSuccess(data);
	}

	@Override
	public void onDownloadStart() {
		this.welcomeView.downLoadStart();
	}

	@Override
	public void onDownloading(long total, long current) {
		this.welcomeView.downLoading(total, current);
	}

	@Override
	public void onDownloadFinished(File file) {
		this.welcomeView.downLoadFinished(file);
	}

	@Override
	public void onUpdateFail(String errorMessage) {
		this.welcomeView.updateFail(errorMessage);
	}

	@Override
	public void onLoginSuccess(Map<String, String> bean) {
		this.welcomeView.loginSuccess(bean);
	}

	@Override
	public void onLoginFail(String errorMessage) {
		// The login listener supplies only a message, so an empty string fills the view's first
		// argument.
		this.welcomeView.loginFail("", errorMessage);
	}

	@Override
	public void onLoginException(String errorMessage) {
		this.welcomeView.loginException(errorMessage);
	}

}
