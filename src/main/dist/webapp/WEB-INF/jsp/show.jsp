<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>${data.key}</title></head>
<body>
<p><a href="./">${labelShow.home}</a><% if (((web.model.Data) request.getAttribute("data")).isSupportTest()) { %> | <a href="${data.device.id}/login">${labelShow.control}</a><% } %></p>
<h2>${data.key}</h2>
<p class="status${data.statusColor}">${labelShow.status}: ${data.status} ${data.warning}</p>
<h3>${labelShow.info}</h3>
<table>
<tr><td>${labelShow.model}</td><td>${data.model}</td></tr>
<tr><td>${labelShow.version}</td><td>${data.version}</td></tr>
<tr><td>${labelShow.capacity}</td><td>${data.cfgKVA}</td></tr>
<tr><td>${labelShow.batNum}</td><td>${data.cfgBatNumber}</td></tr>
<tr><td>${labelShow.redundantNum}</td><td>${data.redundantNumber}</td></tr>
<tr><td>${labelShow.inTemp}</td><td>${data.upsTemp}</td></tr>
</table>
<h3>${labelShow.input}</h3>
<table>
<tr><td>${labelShow.volt}</td><td>${data.inVolt}</td></tr>
<tr><td>${labelShow.freq}</td><td>${data.inFreq}</td></tr>
<tr><td>${labelShow.bpsVolt}</td><td>${data.bypassVolt}</td></tr>
<tr><td>${labelShow.bpsFreq}</td><td>${data.bypassFreq}</td></tr>
</table>
<h3>${labelShow.output}</h3>
<table>
<tr><td>${labelShow.volt}</td><td>${data.outVolt}</td></tr>
<tr><td>${labelShow.freq}</td><td>${data.outFreq}</td></tr>
<tr><td>${labelShow.current}</td><td>${data.outA}</td></tr>
<tr><td>${labelShow.watt}</td><td>${data.outW}</td></tr>
<tr><td>${labelShow.va}</td><td>${data.outVA}</td></tr>
<tr><td>${labelShow.loadPercent}</td><td>${data.loadPercent}</td></tr>
<tr><td>${labelShow.ls1State}</td><td>${data.loadSegment1State}</td></tr>
<tr><td>${labelShow.ls2State}</td><td>${data.loadSegment2State}</td></tr>
</table>
<h3>${labelShow.battery}</h3>
<table>
<tr><td>${labelShow.volt}</td><td>${data.batV}</td></tr>
<tr><td>${labelShow.remainTime}</td><td>${data.batTimeRemain}</td></tr>
<tr><td>${labelShow.capacity}</td><td>${data.batCapacity}</td></tr>
<tr><td>${labelShow.batTemp}</td><td>${data.batTemp}</td></tr>
<tr><td>${labelShow.abmState}</td><td>${data.abmState}</td></tr>
<tr><td>${labelShow.emdTemp}</td><td>${data.emdTemp}</td></tr>
<tr><td>${labelShow.emdHum}</td><td>${data.emdHumidity}</td></tr>
<tr><td></td><td>${data.emdAlarm1} ${data.emdAlarm2}</td></tr>
</table>
<h3>${labelShow.event}</h3>
<p>${data.lastEvent1}<br/>${data.lastEvent2}</p>
</body></html>
