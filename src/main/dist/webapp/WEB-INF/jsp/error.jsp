<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>Error</title></head><body><p>Device ${id} could not be read.</p><p><a href="${pageContext.request.contextPath}/">Home</a></p></body></html>
