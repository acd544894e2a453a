<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>${labelLogin.title}</title></head>
<body>
<h2>${labelLogin.title}</h2>
<% if (Boolean.TRUE.equals(session.getAttribute("error"))) { %><p class="error">${labelLogin.error}</p><% } %>
<form method="post" action="login">
${labelLogin.password} <input type="password" name="password"/>
<input type="submit" value="${labelLogin.ok}"/> <input type="button" value="${labelLogin.cancel}" onclick="history.back()"/>
</form>
</body></html>
