<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.List, web.model.Language" %>
<html><head><title>${labelCommon.language}</title></head>
<body>
<p><a href="${pageContext.request.contextPath}/">${labelCommon.home}</a></p>
<form method="post" action="language">
${labelCommon.language}
<select name="language">
<% Object cur = request.getAttribute("langId");
   for (Object o : (List) request.getAttribute("languages")) { Language l = (Language) o; %>
<option value="<%= l.getLanId() %>"<%= String.valueOf(l.getLanId()).equals(String.valueOf(cur)) ? " selected=\"selected\"" : "" %>><%= l.getLabel() %></option>
<% } %>
</select>
<input type="submit" value="${labelCommon.ok}"/>
</form>
</body></html>
