<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.List, web.model.Device" %>
<html><head><title>${productName}</title></head>
<body>
<h2>${productName}</h2>
<p><a href="${pageContext.request.contextPath}/">${labelCommon.home}</a> | ${labelCommon.lists} | <a href="language">${labelCommon.language}</a></p>
<table>
<% for (Object o : (List) request.getAttribute("devices")) { Device d = (Device) o; %>
<tr>
  <td><img src="images/<%= d.getStatusIcon() %>.gif" alt="<%= d.getStatusIcon() %>"/></td>
  <td><a href="<%= d.getId() %>"><%= d.getKey() %></a><%= d.isHasWarn() ? " !" : "" %></td>
</tr>
<% } %>
</table>
</body></html>
