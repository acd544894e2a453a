/*
 * Spring MVC controller for the device web pages: the device list, a detail page, password login,
 * the test control form and language choice, plus JSON forms of the list and the detail. All data
 * and captions come from the injected IDeviceService. langId, password and productName are session
 * attributes, so once a request puts them in the model they carry over to later requests. The
 * login and control handlers check a "login" flag in the HTTP session, which only a correct
 * password POST sets, and a test action runs only through the control POST after that check.
 */
package web.controller;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import sclass.SVersionClass;

import web.common.Constants;
import web.model.Data;
import web.model.Device;
import web.model.Test;
import web.service.IDeviceService;

/**
 * Device Controller
 */
@Controller
@SessionAttributes({Constants.PASSWORD, Constants.LANGID, "productName"}) // attribute in session
public class DeviceController implements Constants {

	// Injected through the @Resource setter; every handler calls it, so the controller cannot
	// serve requests until it is set.
	private IDeviceService deviceService;
	
	public IDeviceService getDeviceService() {
		return deviceService;
	}

	@Resource
	public void setDeviceService(IDeviceService deviceService) {
		this.deviceService = deviceService;
	}
	
	/**
	 * List
	 * 
	 * @return String
	 */
	@RequestMapping(value = {"/list", CONNECTOR})
	public String list(Model model) {
		int lang = getLanguage(model);
		// Without a name, Spring derives the attribute name from the value's class, so the view
		// finds the common captions under a camel-cased class name.
		model.addAttribute(deviceService.getLabelCommon(lang));
		// Because password is listed in @SessionAttributes, this model entry is also kept in the
		// session for later requests.
		model.addAttribute(PASSWORD, deviceService.getPassword());
		model.addAttribute("devices", deviceService.list(lang));
		model.addAttribute("productName", SVersionClass.getProductName());
		return "list";
	}
	
	/**
	 * List Json
	 * 
	 * @return List
	 */
	@RequestMapping(value = "/listJson", method = RequestMethod.GET)
	@ResponseBody
	public List<Device> listJson(Model model, HttpSession session) {
		// Serialized directly as the response body; the language comes from the session when one
		// has been chosen, or else from the service default.
		return deviceService.list(getLanguage(model));
	}
	
	/**
	 * Show
	 * 
	 * @param id device id
	 * @return String
	 */
	@RequestMapping(value = "/{id}", method = RequestMethod.GET)
	public String show(@PathVariable int id, Model model, HttpServletRequest request, HttpSession session) {
		// The first getLanguage call stores langId in the model if it is missing, so the second
		// call on the next line reads the same value.
		model.addAttribute(deviceService.load(new Integer(id), getLanguage(model)));
		model.addAttribute(deviceService.getLabelShow(getLanguage(model)));
		return "show";
	}
	
	/**
	 * Show Json
	 * 
	 * @param id device id
	 * @return Data
	 */
	@RequestMapping(value = "/{id}/json", method = RequestMethod.GET)
	@ResponseBody
	public Data showJson(@PathVariable int id, Model model, HttpSession session) {
		return deviceService.load(new Integer(id), getLanguage(model));
	}
	
	/**
	 * Login (Get, 跳转)
	 * 
	 * @param device id
	 * @return String
	 */
	@RequestMapping(value = "/{id}/login", method = RequestMethod.GET)
	public String login(@PathVariable int id, Model model, HttpSession session) {
		// The id goes into the model before the branch, so both the login view and the control
		// view can build links for this device.
		model.addAttribute(Constants.ID, id);
		/* Already logged in this session */
		if (session.getAttribute("login") != null) {
			// A session that already passed the password check goes straight to the control view
			// without asking again.
			return forwardToControl(id, model);
		}
		model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
		return "login";
	}

	// Shared by both login handlers and the control GET: it adds the device's Test and the control
	// captions under their default names and selects the control view.
	private String forwardToControl(int id, Model model) {
		model.addAttribute(deviceService.getTest(new Integer(id)));
		model.addAttribute(deviceService.getLabelControl(getLanguage(model)));
		return "control";
	}
	
	/**
	 * Login (Post, 确认)
	 * 
	 * @param device id, password
	 * @return String
	 */
	@RequestMapping(value = "/{id}/login", method = RequestMethod.POST)
	public String login(@PathVariable int id, String password, Model model, HttpSession session) {
		// Takes the password as a plain request parameter; a missing parameter is null, and equals
		// returns false for null, so the login view is shown again.
		if (deviceService.getPassword().equals(password)) {
			// The flag is set per session, not per device, so after one login the control pages
			// for every id are open in that session.
			session.setAttribute("login", true);
			return forwardToControl(id, model);
		}
		// true tells the login view that an attempt failed; the control handlers set it to false
		// when they send a user to the login page without an attempt.
		session.setAttribute("error", true);
		model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
		return "login";
	}

	/**
	 * Control (Get, 跳转)
	 * 
	 * @param device id
	 * @param model
	 * @param session
	 * @return String
	 */
	@RequestMapping(value = "/{id}/control", method = RequestMethod.GET)
	public String control(@PathVariable int id, Model model, HttpSession session) {
		model.addAttribute(Constants.ID, id);
		// Without the login flag, the control page is never shown; the user gets the login view
		// with no error.
		if (session.getAttribute("login") == null) {
			session.setAttribute("error", false);
			model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
			return "login";
		}
		return forwardToControl(id, model);
	}
	
	/**
	 * Control (Post, 确认)
	 * 
	 * @param device id, Test
	 * @return String
	 */
	@RequestMapping(value = "/{id}/control", method = RequestMethod.POST)
	public String control(@PathVariable int id, Test test, Model model) {
		// This handler has no HttpSession parameter, so it reads the session from the current
		// request; getSession() creates one if none exists.
		HttpSession session = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getSession();
		if (session.getAttribute("login") == null) {
			model.addAttribute(Constants.ID, id);
			session.setAttribute("error", false);
			model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
			return "login";
		}
		model.asMap().remove(PASSWORD); // 删除session中的password
		// The action and the time come from the form fields bound into test; the call is made only
		// after the login check above passes.
		deviceService.handleTestAction(id, test.getAction(), test.getTime());
		model.addAttribute(Constants.ID, id);
		return "back";
	}
	
	/**
	 * Error (Get, 跳转)
	 * 
	 * @param device id
	 * @param model
	 * @return String
	 */
	@RequestMapping(value = "/{id}/error", method = RequestMethod.GET)
	public String error(@PathVariable int id, Model model) {
		model.addAttribute(ID, id);
		return "error";
	}
	
	/**
	 * Language (Get, 跳转)
	 * 
	 * @param model
	 * @param session
	 * @return String
	 */
	@RequestMapping(value = "/language", method = RequestMethod.GET)
	public String language(Model model, HttpSession session) {
		int lang = getLanguage(model);
		model.addAttribute(deviceService.getLabelCommon(lang));
		model.addAttribute("languages", deviceService.getLanguages(lang));
		return "language";
	}

	/**
	 * Language (Post, 确认)
	 * 
	 * @param model
	 * @param session
	 * @return String
	 */
	@RequestMapping(value = "/language", method = RequestMethod.POST)
	public String language(int language, Model model, HttpSession session) {
		// Because langId is a session attribute, this value is used by later requests in the
		// session; saveLanguage also stores it as the service default.
		model.addAttribute(Constants.LANGID, language);
		deviceService.saveLanguage(language);
		return "backHome";
	}
	
	// Returns the language for this request: the session value if the model already holds langId,
	// or else the service default, which is then added to the model and so kept in the session.
	private int getLanguage(Model model) {
		if (!model.containsAttribute(LANGID)) {
			model.addAttribute(LANGID, deviceService.getLanguage());
		}
		// The cast and unboxing expect an Integer; both paths that store langId put in an
		// autoboxed int.
		return (Integer) model.asMap().get(LANGID);
	}
	
}
