<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>${labelControl.title}</title>
<script type="text/javascript">
function check(f) {
  // the time goes only with a timed test: an empty one is not a number to bind (400)
  if (!f.action[1] || !f.action[1].checked) { f.time.disabled = true; return true; }
  var t = f.time.value;
  if (t == "") { alert("${test.error1}"); return false; }
  if (isNaN(t)) { alert("${test.error2}"); return false; }
  if (t < 1 || t > 99) { alert("${test.error3}"); return false; }
  return true;
}
</script></head>
<body>
<h2>${labelControl.title}</h2>
<form method="post" action="control" onsubmit="return check(this)">
<p><input type="radio" name="action" value="tq" checked="checked"/> ${labelControl.quicktest}</p>
<% web.model.Test t = (web.model.Test) request.getAttribute("test"); %>
<p><input type="radio" name="action" value="td" <%= t.isSupportTimeTest() ? "" : "disabled=\"disabled\"" %>/> ${labelControl.timetest}
 ${labelControl.testtime} <input type="text" name="time" size="3"/></p>
<% if (t.isSupportDeepTest()) { %><p><input type="radio" name="action" value="tl"/> ${labelControl.deeptest}</p><% } %>
<p><input type="radio" name="action" value="ct"/> ${labelControl.canceltest}</p>
<input type="submit" value="${labelControl.ok}"/> <input type="button" value="${labelControl.cancel}" onclick="history.back()"/>
</form>
</body></html>
